/*
 * Holds one menu entry: its display name, its MenuType, and either a drawable resource id or a
 * file URL, depending on which constructor built it.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

public class HomeMenu {

    private String name;
    private int resDrawable;
    private MenuType menuType;
    private String fileUrl;

    public HomeMenu(MenuType menuType, String name, int resDrawable) {
        this.name = name;
        this.menuType = menuType;
        this.resDrawable = resDrawable;
    }
    /**
     * Entries built here keep resDrawable at 0; the other constructor leaves fileUrl null.
     */
    public HomeMenu(MenuType menuType, String name, String fileUrl) {
        this.name = name;
        this.menuType = menuType;
        this.fileUrl = fileUrl;
    }
    public String getName() {
        return name;
    }

    public int getResDrawable() {
        return resDrawable;
    }
    public String getFileUrl() {
        return fileUrl;
    }
    public MenuType getMenuType() {
        return menuType;
    }
}
