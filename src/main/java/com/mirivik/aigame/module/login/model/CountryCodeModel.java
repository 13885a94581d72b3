package com.mirivik.aigame.module.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

/**
 * One section of the country code list (res/raw/country_code.json): a title, such as an initial
 * letter, and the countries under it.
 */
public class CountryCodeModel implements EscapeProguard {
    private String title;
    private List<CountrysEntity> countrys;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CountrysEntity> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<CountrysEntity> countrys) {
        this.countrys = countrys;
    }

    /**
     * A country and its dialing code, such as "+86". The picker hands the chosen one back as the
     * parcelable extra "countrysEntity".
     */
    public static class CountrysEntity implements Parcelable, EscapeProguard {
        private String name;
        private String number;

        public static final Creator<CountrysEntity> CREATOR = new Creator<CountrysEntity>() {
            @Override
            public CountrysEntity createFromParcel(Parcel in) {
                CountrysEntity entity = new CountrysEntity();
                entity.name = in.readString();
                entity.number = in.readString();
                return entity;
            }

            @Override
            public CountrysEntity[] newArray(int size) {
                return new CountrysEntity[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeString(number);
        }

        @Override
        public String toString() {
            return "CountrysEntity{name='" + name + "', number='" + number + "'}";
        }
    }
}
