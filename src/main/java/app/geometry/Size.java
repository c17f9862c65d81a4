/*
 * Immutable integer width and height pair compared by value, with a hash and a "WxH" text form
 * that agree with equals.
 */
package app.geometry;

import androidx.annotation.RecentlyNonNull;

public final class Size {
    public final int width;
    public final int height;

    public Size(@RecentlyNonNull int width, @RecentlyNonNull int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    @RecentlyNonNull
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size other = (Size) obj;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    @Override
    @RecentlyNonNull
    public final int hashCode() {
        // Width is rotated by 16 bits before the XOR so it and height land in different halves,
        // e.g. 2x3 gives 131072 ^ 3 = 131075.
        return (this.width << 16 | this.width >>> 16) ^ this.height;
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
