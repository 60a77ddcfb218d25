/*
 * Holds one row of a brand list, which is a section header, a select-all/edit header or a content
 * entry with a name and an image given as a path or a drawable resource, along with edit,
 * selection and active flags. The row can travel inside a Bundle because its fields are written to
 * a Parcel and read back by the Parcel constructor in the same order.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

public class BrandModel implements Parcelable {
    private boolean isHeaderEdit;
    private boolean isHeader;
    private boolean isEdit;
    private boolean isSelect;
    private String name;
    private String imagePath;
    private int imageRes;
    /**
     * Defaults to true, so rows built by constructors that do not take this flag show as active;
     * only the constructor taking an int image resource, or a Parcel, can set it false.
     */
    private boolean isActive = true;
    private MenuType menuType;

    public BrandModel(MenuType menuType, boolean isHeader, String name, String imagePath) {
        this.menuType = menuType;
        this.isHeader = isHeader;
        this.name = name;
        this.imagePath = imagePath;
    }

    public BrandModel(boolean isHeader, String name) {
        this.isHeader = isHeader;
        this.name = name;
    }

    public BrandModel(boolean isHeader, String name, int imageRes, boolean isActive) {
        this.isHeader = isHeader;
        this.name = name;
        this.imageRes = imageRes;
        this.isActive = isActive;
    }

    public BrandModel(boolean isHeader, String name, String imagePath) {
        this.isHeader = isHeader;
        this.name = name;
        this.imagePath = imagePath;
    }

    /**
     * The first flag sets isHeaderEdit, not isHeader, which makes the adapter give this row the
     * select-all/delete layout.
     */
    public BrandModel(boolean isHeaderEdit, String name, String imagePath, boolean isEdit) {
        this.isHeaderEdit = isHeaderEdit;
        this.name = name;
        this.imagePath = imagePath;
        this.isEdit = isEdit;
    }

    /**
     * Rebuilds instances through the Parcel constructor; Bundle.getParcelableArrayList relies on
     * it when the list is read back.
     */
    public static final Creator<BrandModel> CREATOR = new Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel in) {
            return new BrandModel(in);
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };

    public boolean isHeaderEdit() {
        return isHeaderEdit;
    }

    public void setHeaderEdit(boolean headerEdit) {
        isHeaderEdit = headerEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four flag bytes, two strings, the int, then
     * the active byte. Reordering or adding a field on one side only shifts every later read; any
     * nonzero byte reads back as true.
     */
    protected BrandModel(Parcel in) {
        isHeaderEdit = in.readByte() != 0;
        isHeader = in.readByte() != 0;
        isEdit = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        name = in.readString();
        imagePath = in.readString();
        imageRes = in.readInt();
        isActive = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Each boolean becomes one byte, 1 for true and 0 for false; the order here must stay in step
     * with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isHeaderEdit ? 1 : 0));
        parcel.writeByte((byte) (isHeader ? 1 : 0));
        parcel.writeByte((byte) (isEdit ? 1 : 0));
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeString(name);
        parcel.writeString(imagePath);
        parcel.writeInt(imageRes);
        parcel.writeByte((byte) (isActive ? 1 : 0));
    }
}
