/*
 * Holds one inbox row's id, title and unread flag, all fixed at construction, plus a selection
 * flag.
 */
package com.calmeria.boonterm.wallet.message;

/**
 * One row of the inbox list. The no-argument form is the select-all header row.
 */
public class MessageModel {

    private String id;
    private String title;
    private boolean unread;
    /**
     * Starts false; setSelect is the only member that changes any field after construction.
     */
    private boolean select;

    public MessageModel() {
    }

    public MessageModel(String id, String title, boolean unread) {
        this.id = id;
        this.title = title;
        this.unread = unread;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
