/*
 * Base for menu item tiles: setDao stores a HomeMenu, and setViewByDao copies its name, image and
 * menu type into four setters that do nothing here and are meant to be overridden. setDao must be
 * called before setViewByDao, because setViewByDao reads the stored dao directly.
 */
package com.calmeria.boonterm.wallet.custom.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

public class BaseItemViewGroup extends BaseCustomViewGroup {
    private HomeMenu dao;

    public BaseItemViewGroup(Context context) {
        super(context);
    }

    public BaseItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDao(HomeMenu dao) {
        this.dao = dao;
    }



    public void setViewByDao(){
        setName(dao.getName());

        // A null or empty file URL falls back to the bundled drawable id; any other value is
        // handed to setImageUrl for remote loading.
        if(dao.getFileUrl() == null || dao.getFileUrl().isEmpty()){
            setImage(dao.getResDrawable());
        }else{
            setImageUrl(dao.getFileUrl());
        }
        setMenuType(dao.getMenuType());
    }

    /**
     * No-op hooks, so a subclass only needs to override the parts it actually shows.
     */
    public void setName(String str){

    }

    public void setImage(int resId){

    }
    public void setImageUrl(String url){

    }
    public void setMenuType(MenuType menuType){

    }


}
