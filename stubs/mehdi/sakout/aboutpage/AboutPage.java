package mehdi.sakout.aboutpage;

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
 * Stand-in for the about-page library's builder, which is not served here. view is the page: the
 * scrolling layout about_page with an image, a description and a row for each item below them.
 */
public final class AboutPage {

    public final Context context;
    public final View view;
    /**
     * Description and image are stored but never shown here; the library puts them on the page in
     * create().
     */
    public String description;
    public int image;
    /**
     * Lays the rows out right to left.
     */
    public boolean isRTL;

    public AboutPage(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.about_page, null);
    }

    /**
     * Adds a row with the item's icon and title. A click runs its listener, or else starts its
     * intent.
     */
    public void addItem(Element item) {
        // Returns void, while the library's addItem returns the page for chaining.
        TextView row = new TextView(context);
        row.setText(item.a);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, 12, 0, 12);
        row.setCompoundDrawablePadding(24);
        row.setLayoutDirection(isRTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        row.setTextColor(context.getColor(item.d != 0 ? item.d : R.color.textColor));
        Drawable icon = context.getDrawable(item.b).mutate();
        if (item.c != 0) {
            icon.setTint(context.getColor(item.c));
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(item.f != null ? item.f : clicked -> context.startActivity(item.e));
        ((LinearLayout) ((ViewGroup) view).getChildAt(0)).addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
