/*
 * Holds one coupon's fields and passes them between Android components through a Parcel.
 * writeToParcel writes seven values in a fixed order, and CREATOR's createFromParcel reads them
 * back in that same order into a new instance, so the two lists must always change together.
 * Callers read the values through the getters.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCoupon implements Parcelable{
    int id;
    int type;
    /**
     * Selection flag kept only on the object: createFromParcel never sets it, so an instance
     * rebuilt from a Parcel starts with false.
     */
    public  boolean    bSelected = false ;

    String startTime;
    String endTime;
    String content;
    float money;
    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getstauts() {
        return status;
    }

    int status;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(content);
        dest.writeFloat(money);
        dest.writeInt(status);
    }
    public static final Creator<MyCoupon> CREATOR = new Creator<MyCoupon>() {
        @Override
        public MyCoupon createFromParcel(Parcel source) {
            // Fields are assigned directly, in exactly the order writeToParcel wrote them; reading
            // out of order would misplace values of the same type, for example swapping id and
            // type.
            MyCoupon temp = new MyCoupon();
            temp.id = source.readInt();
            temp.type = source.readInt();
            temp.startTime = source.readString();
            temp.endTime = source.readString();
            temp.content = source.readString();
            temp.money = source.readFloat();
            temp.status = source.readInt();
            return temp;
        }

        @Override
        public MyCoupon[] newArray(int size) {
            return new MyCoupon[size];
        }
    };
}
