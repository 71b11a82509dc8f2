/*
 * Holds four strings for a car rental ticket, a download entry and a ticket entry for each of the
 * fa and en variants, each with a plain getter and setter and no checks.
 */
package com.selvitro.ghasedak24_train.carRental.model;

public class CarRentalTicket {

    /**
     * Unset fields stay null; nothing here checks or builds a URL.
     */
    private String ticket_fa_download;
    private String ticket_en_download;
    private String ticket_fa_ticket;
    private String ticket_en_ticket;

    public String getTicket_fa_download() {
        return ticket_fa_download;
    }

    public void setTicket_fa_download(String ticket_fa_download) {
        this.ticket_fa_download = ticket_fa_download;
    }

    public String getTicket_en_download() {
        return ticket_en_download;
    }

    public void setTicket_en_download(String ticket_en_download) {
        this.ticket_en_download = ticket_en_download;
    }

    public String getTicket_fa_ticket() {
        return ticket_fa_ticket;
    }

    public void setTicket_fa_ticket(String ticket_fa_ticket) {
        this.ticket_fa_ticket = ticket_fa_ticket;
    }

    public String getTicket_en_ticket() {
        return ticket_en_ticket;
    }

    public void setTicket_en_ticket(String ticket_en_ticket) {
        this.ticket_en_ticket = ticket_en_ticket;
    }
}
