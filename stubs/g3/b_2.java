package g3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import competition.tkdcenter.umpiresapp.R;

/**
 * Stand-in for the about-page library's builder, which is not served here. c is the page: the
 * scrolling layout about_page with an image, a description and a row for each item below them.
 */
public final class b_2 {

    public final Context a;
    public final View c;
    public String d;
    public int e;
    /**
     * Lays the rows out right to left.
     */
    public boolean f;

    public b_2(Context context) {
        this.a = context;
        this.c = LayoutInflater.from(context).inflate(R.layout.about_page, null);
    }

    /**
     * Adds a row with the item's icon and title. A click runs its listener, or else starts its
     * intent.
     */
    public void a(d_2 item) {
        TextView row = new TextView(a);
        row.setText(item.a);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, 12, 0, 12);
        row.setCompoundDrawablePadding(24);
        row.setLayoutDirection(f ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        row.setTextColor(a.getColor(item.d != 0 ? item.d : R.color.textColor));
        Drawable icon = a.getDrawable(item.b).mutate();
        if (item.c != 0) {
            icon.setTint(a.getColor(item.c));
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(item.f != null ? item.f : view -> a.startActivity(item.e));
        ((LinearLayout) ((ViewGroup) c).getChildAt(0)).addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
