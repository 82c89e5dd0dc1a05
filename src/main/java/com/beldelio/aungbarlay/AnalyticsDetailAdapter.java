/*
 * Shows AnalyticsDetailData entries as rows of ticket number, prize value and draw date, one row
 * per list element. The constructor keeps the given list itself rather than a copy, so
 * getItemCount follows later changes to it once the adapter is notified.
 */
package com.beldelio.aungbarlay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AnalyticsDetailAdapter extends RecyclerView.Adapter<AnalyticsDetailAdapter.ViewHolder> {
    public ArrayList<AnalyticsDetailData> arrayList = new ArrayList<AnalyticsDetailData>();
    public Context context;

    public AnalyticsDetailAdapter(Context context, ArrayList<AnalyticsDetailData> data) {
        this.context = context;
        this.arrayList = data;
    }

    @NonNull
    @Override
    public AnalyticsDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_analytics_detail_row, parent, false);
        return new AnalyticsDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnalyticsDetailAdapter.ViewHolder holder, int position) {
        holder.ticketNo.setText(arrayList.get(position).getTicketNo());
        holder.prizeValue.setText(arrayList.get(position).getValueMM());
        holder.drawDate.setText(arrayList.get(position).getDrawDate());

        // Uses the same striping as the summary list: odd positions take the second color, reset
        // on every bind so recycled rows keep no stale background.
        String color = "#75FFFFFF";
        if ((position % 2) != 0) color = "#1520465E";
        holder.itemView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the three label views of one inflated row so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ticketNo, prizeValue, drawDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketNo = itemView.findViewById(R.id.lblTicketNo);
            prizeValue = itemView.findViewById(R.id.lblPrizeValue);
            drawDate = itemView.findViewById(R.id.lblDrawDate);
        }
    }
}
