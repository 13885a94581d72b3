package com.mirivik.aigame.module.cloudphone.bean;

/**
 * Kinds of placeholder pages in the home pager. Their ids are not positive, so they never match an
 * instance id (NewCloudPhoneFragment treats only ids above 0 as instances).
 */
public enum PlaceHolderType {
    /** The trailing "add a cloud phone" page. */
    Add_Another(-1);

    private final long id;

    PlaceHolderType(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
