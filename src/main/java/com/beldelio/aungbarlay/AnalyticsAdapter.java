/*
 * Binds a list of AnalyticsData entries to rows that show the key on a button, its count, and its
 * share of totalOccurrence as a percentage. The caller supplies the list, the total used as the
 * denominator and the key width in dp. None of these are recomputed here, so percentages add up to
 * 100 only when the total equals the sum of the counts. Rows alternate between two background
 * colors by position.
 */
package com.beldelio.aungbarlay;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AnalyticsAdapter extends RecyclerView.Adapter<AnalyticsAdapter.ViewHolder> {
    public ArrayList<AnalyticsData> arrayList = new ArrayList<AnalyticsData>();
    public Context context;
    public Integer keyValueWidth;
    public Integer totalOccurrence;

    public AnalyticsAdapter(Context context, ArrayList<AnalyticsData> datalist, Integer totalOccurrence, Integer keyValueWidth) {
        this.context = context;
        this.arrayList = datalist;
        this.totalOccurrence = totalOccurrence;
        this.keyValueWidth = keyValueWidth;
    }

    @NonNull
    @Override
    public AnalyticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_analytics_row, parent, false);
        return new AnalyticsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnalyticsAdapter.ViewHolder holder, int position) {
        holder.key.setText(arrayList.get(position).getKey());

        // Sizes are in dp: 30 high, a 5 left margin, and keyValueWidth wide. applyDimension scales
        // them by screen density, so at density 2.0 with keyValueWidth 40 the key is 80 by 60 px
        // with a 10 px margin.
        float layoutHeight = 30;
        float layoutLeftMargin = 5;
        float keyWidth = keyValueWidth;
        float widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                keyWidth,
                holder.itemView.getContext().getResources().getDisplayMetrics()
        );
        float heightInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                layoutHeight,
                holder.itemView.getContext().getResources().getDisplayMetrics()
        );
        float leftMarginInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                layoutLeftMargin,
                holder.itemView.getContext().getResources().getDisplayMetrics()
        );

        // New params are built on every bind and pinned to the parent's left, top and bottom; with
        // a fixed height, this centers the key vertically in the row.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                (int) Math.round(widthInPixels), (int) Math.round(heightInPixels));
        params.setMargins((int) Math.round(leftMarginInPixels), 0, 0,0);
        params.leftToLeft = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        holder.key.setLayoutParams(params);

        holder.occurrence.setText(String.valueOf(arrayList.get(position).getOccurrence()));
        String dec = "0.00";
        DecimalFormat format = new DecimalFormat(dec);
        // Multiplying by 100 before dividing yields a percent, so 3 of 8 gives 37.50%. The cast
        // makes the division floating-point, so a zero total does not throw.
        String percentage = format.format((double) (arrayList.get(position).getOccurrence() * 100) / totalOccurrence.doubleValue()) + "%";
        holder.percentage.setText(percentage);

        String color = "#75FFFFFF";
        // Odd positions get the second color. Because the color is set on every bind, a recycled
        // row never keeps a stale stripe.
        if ((position % 2) != 0) color = "#1520465E";
        holder.itemView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the three views looked up once per inflated row, so onBindViewHolder avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Button key;
        public TextView occurrence, percentage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.btnKey);
            occurrence = itemView.findViewById(R.id.tvOccurrences);
            percentage = itemView.findViewById(R.id.tvPercentage);
        }
    }
}
