/*
 * Supplies list rows that pair an icon with a title; the titles array sets the row count through
 * the base adapter, and each row shows the icon and title found at the same index.
 */
package wellero.emicalculator;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IconTextAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final String[] titles;
    private final Integer[] icons;
    public IconTextAdapter(Activity activity, String[] titles, Integer[] icons) {
        super(activity, R.layout.list_single, titles);
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View rowView = layoutInflater.inflate(R.layout.list_single, null, true);

        TextView t = rowView.findViewById(R.id.txt);
        t.setTextSize(22);

        t.setTextColor(Color.BLACK);
        t.setGravity(Gravity.CENTER);
        ImageView it = rowView.findViewById(R.id.img);

        it.setImageResource(icons[position]);
        t.setText(titles[position]);

        return rowView;

    }
}
