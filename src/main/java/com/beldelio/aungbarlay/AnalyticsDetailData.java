package com.beldelio.aungbarlay;

/**
 * One winning ticket behind a key: addKey fills drawNo, ticketNo and value, and reloadTableView
 * rewrites ticketNo and adds drawDate and valueMM for display.
 */
public class AnalyticsDetailData {
    /**
     * drawNo is the draw that carried the ticket. Every field stays at 0 or empty text until its
     * setter runs.
     */
    private int drawNo;
    private String ticketNo = "";
    private String valueMM = "";
    private String drawDate = "";
    /**
     * value is the prize amount as parsed from the results. valueMM is its display wording and
     * stays empty until reloadTableView sets it.
     */
    private double value;

    public int getDrawNo() {
        return drawNo;
    }

    public void setDrawNo(int drawNo) {
        this.drawNo = drawNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getValueMM() {
        return valueMM;
    }

    public void setValueMM(String valueMM) {
        this.valueMM = valueMM;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(String drawDate) {
        this.drawDate = drawDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
