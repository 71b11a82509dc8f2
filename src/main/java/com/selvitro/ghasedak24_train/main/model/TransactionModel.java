package com.selvitro.ghasedak24_train.main.model;

/**
 * One wallet transaction. amount is a whole number as text, negative for a payment out.
 */
public class TransactionModel {
    private String trans_type;
    private String date;
    private String amount;

    public String getTrans_type() {
        return trans_type;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
