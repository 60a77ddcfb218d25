/*
 * A menu tile that inflates its own layout into itself and fills in the image, label and menu type
 * through the setters that BaseItemViewGroup.setViewByDao calls. Each constructor inflates the
 * layout before it stores mContext. initInflate uses only l_Inflater, while setImageUrl needs
 * mContext, so image URLs can be set only after construction has finished.
 */
package com.calmeria.boonterm.wallet.custom.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

import me.grantland.widget.AutofitTextView;

public class ServiceItemViewGroup extends BaseItemViewGroup {
    private LayoutInflater l_Inflater;

    /**
     * These are looked up once in initInflate; the setters below assume they were found in the
     * layout.
     */
    ImageView imageView;
    AutofitTextView txtName;
    View viewItem;
    /**
     * These keep the last values passed to setName and setMenuType; nothing in this class reads
     * them back.
     */
    String name;
    MenuType type;
    private Context mContext;

    public ServiceItemViewGroup(Context context) {
        super(context);
        l_Inflater = LayoutInflater.from(context);
        initInflate();
        mContext = context;
    }

    public ServiceItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        l_Inflater = LayoutInflater.from(context);
        initInflate();
        mContext = context;
    }

    public ServiceItemViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        l_Inflater = LayoutInflater.from(context);
        initInflate();
        mContext = context;
    }

    private void initInflate() {
        // Passing this with attachToRoot true makes the layout a child of this FrameLayout, which
        // is why the findViewById calls below can search it.
        l_Inflater.inflate(R.layout.new_item_hot_service, this, true);

        imageView = findViewById(R.id.imgService);
        txtName = findViewById(R.id.txtName);
        viewItem = findViewById(R.id.viewItem);
    }

    @Override
    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setImageUrl(String url) {
        // Glide decodes the URL as a bitmap and shows the placeholder drawable in imageView while
        // the load is pending.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.bewallet_history)
                .into(imageView);
    }

    @Override
    public void setName(String str) {
        txtName.setText(str);
        this.name = str;
    }

    @Override
    public void setMenuType(MenuType menuType){
        this.type = menuType;
    }

    /**
     * Callback type for reporting the type of a tapped menu; this class never calls it itself.
     */
    public interface OnClickMenu {
        void onClick(MenuType menuType);
    }
}
