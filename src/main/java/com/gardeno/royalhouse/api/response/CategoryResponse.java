/*
 * Maps the menu reply into a tree that Gson fills: categories hold items, and items hold
 * customisation groups of options and variant lists. Every nested type implements Parcelable so
 * the tree can be passed in Intents and Bundles. Each writeToParcel writes its fields in a fixed
 * order, and its Parcel constructor reads them back in that same order. Lists are written with
 * writeTypedList and rebuilt with createTypedArrayList on the element type's CREATOR.
 * VariantDetail reuses Detail's fields and Parcel code and adds only its own CREATOR, so variant
 * lists come back as VariantDetail objects.
 */
package com.gardeno.royalhouse.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a branch's menu categories with their items. A category's photo is shown from
 * imageUrl + photo.
 */
public class CategoryResponse {

    /**
     * Belongs to the reply, not to Category, so a parcelled Category does not carry it. Whoever
     * builds the photo address needs this value as well.
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("data")
    @Expose
    private List<Category> data;

    /**
     * Null if the reply has no data key.
     */
    public List<Category> getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * One menu category. Parcelable, so the menu screen and its tabs can receive it with the
     * items' selected quantities.
     */
    public static class Category implements Parcelable {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("items")
        @Expose
        private List<Item> items;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public List<Item> getItems() {
            return items;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is name, photo, items, and the Parcel constructor reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.photo);
            // Writes the list size and then each Item through Item.writeToParcel. A null list is
            // written as a marker that createTypedArrayList reads back as null, not as an empty
            // list.
            dest.writeTypedList(this.items);
        }

        /**
         * No-arg constructor, so Gson can create the object and set its fields.
         */
        public Category() {
        }

        protected Category(Parcel in) {
            this.name = in.readString();
            this.photo = in.readString();
            this.items = in.createTypedArrayList(Item.CREATOR);
        }

        /**
         * The static CREATOR the Parcelable contract requires. The framework and Category lists
         * read with createTypedArrayList use it to rebuild each Category.
         */
        public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    /**
     * One menu item. customization and hasVariants tell whether it opens the selector sheet;
     * prices arrive as strings.
     */
    public static class Item implements Parcelable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("is_veg")
        @Expose
        private boolean isVeg;
        @SerializedName("customization")
        @Expose
        private boolean customization;
        @SerializedName("has_variants")
        @Expose
        private boolean hasVariants;
        /**
         * Either list is null when the reply leaves it out, and that null survives a Parcel round
         * trip.
         */
        @SerializedName("customisation_detail")
        @Expose
        private List<CustomisationDetail> customisationDetail;
        @SerializedName("variant_details")
        @Expose
        private List<VariantDetail> variantDetails;
        /**
         * The quantity of this item in the cart, set by the menu screen. It is not part of the
         * reply, but it is written to the Parcel.
         */
        private transient int selectedQuantity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isVeg() {
            return isVeg;
        }

        public boolean getCustomization() {
            return customization;
        }

        public boolean hasVariants() {
            return hasVariants;
        }

        public List<CustomisationDetail> getCustomisationDetail() {
            return customisationDetail;
        }

        public List<VariantDetail> getVariantDetails() {
            return variantDetails;
        }

        /**
         * Gson skips transient fields, so this is 0 right after parsing. After
         * setSelectedQuantity(2) and a round trip through a Parcel it is still 2, because
         * writeToParcel includes it.
         */
        public int getSelectedQuantity() {
            return selectedQuantity;
        }

        public void setSelectedQuantity(int selectedQuantity) {
            this.selectedQuantity = selectedQuantity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The three booleans are written as one byte each, 1 for true and 0 for false, and the
         * constructor reads any non-zero byte as true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeByte(this.isVeg ? (byte) 1 : (byte) 0);
            dest.writeByte(this.customization ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasVariants ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.customisationDetail);
            dest.writeTypedList(this.variantDetails);
            // Written last, so it must also be read last. A field added before it must be added at
            // the same place in the constructor.
            dest.writeInt(this.selectedQuantity);
        }

        public Item() {
        }

        /**
         * Reads must follow the exact order of writeToParcel.
         */
        protected Item(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.isVeg = in.readByte() != 0;
            this.customization = in.readByte() != 0;
            this.hasVariants = in.readByte() != 0;
            this.customisationDetail = in.createTypedArrayList(CustomisationDetail.CREATOR);
            // Uses VariantDetail.CREATOR, so the elements come back as VariantDetail and not as
            // plain Detail.
            this.variantDetails = in.createTypedArrayList(VariantDetail.CREATOR);
            this.selectedQuantity = in.readInt();
        }

        /**
         * Rebuilds an Item from a Parcel, and lists of items through Category's
         * createTypedArrayList.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /**
     * One group of customisation options; mulitipleSelected tells checkboxes from radio buttons.
     */
    public static class CustomisationDetail implements Parcelable {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("isrequired")
        @Expose
        private boolean isrequired;
        @SerializedName("mulitiple_selected")
        @Expose
        private boolean mulitipleSelected;
        @SerializedName("detail")
        @Expose
        private List<Detail> detail;

        public String getName() {
            return name;
        }

        public boolean getIsrequired() {
            return isrequired;
        }

        public boolean getMulitipleSelected() {
            return mulitipleSelected;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same one-byte booleans as Item. The order name, isrequired, mulitipleSelected,
         * detail is the order the constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeByte(this.isrequired ? (byte) 1 : (byte) 0);
            dest.writeByte(this.mulitipleSelected ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.detail);
        }

        public CustomisationDetail() {
        }

        protected CustomisationDetail(Parcel in) {
            this.name = in.readString();
            this.isrequired = in.readByte() != 0;
            this.mulitipleSelected = in.readByte() != 0;
            // Each option is rebuilt with Detail.CREATOR, and a null list stays null.
            this.detail = in.createTypedArrayList(Detail.CREATOR);
        }

        public static final Parcelable.Creator<CustomisationDetail> CREATOR = new Parcelable.Creator<CustomisationDetail>() {
            @Override
            public CustomisationDetail createFromParcel(Parcel source) {
                return new CustomisationDetail(source);
            }

            @Override
            public CustomisationDetail[] newArray(int size) {
                return new CustomisationDetail[size];
            }
        };
    }

    /**
     * One customisation option. Customization.equals matches it by id.
     */
    public static class Detail implements Parcelable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Text such as "20". Callers must parse it before doing any arithmetic.
         */
        @SerializedName("price")
        @Expose
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * VariantDetail writes through this same method, so changing this order changes the Parcel
         * format of both types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
        }

        public Detail() {
        }

        /**
         * Protected so that VariantDetail's Parcel constructor can call it through super.
         */
        protected Detail(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
        }

        public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel source) {
                return new Detail(source);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
    }

    /**
     * One variant of an item; its price replaces the item's price. CartItem.setVariant copies it
     * into a cart.model.Variant. It has the shape of a customisation option.
     */
    public static class VariantDetail extends Detail {

        /**
         * No-arg constructor, so Gson can fill the inherited fields.
         */
        public VariantDetail() {
        }

        /**
         * Reads exactly Detail's three strings, because VariantDetail adds no fields of its own.
         */
        protected VariantDetail(Parcel in) {
            super(in);
        }

        /**
         * Hides Detail.CREATOR, so reading with VariantDetail.CREATOR gives VariantDetail objects.
         * A list read with Detail.CREATOR would come back as plain Detail.
         */
        public static final Parcelable.Creator<VariantDetail> CREATOR = new Parcelable.Creator<VariantDetail>() {
            @Override
            public VariantDetail createFromParcel(Parcel source) {
                return new VariantDetail(source);
            }

            @Override
            public VariantDetail[] newArray(int size) {
                return new VariantDetail[size];
            }
        };
    }
}
