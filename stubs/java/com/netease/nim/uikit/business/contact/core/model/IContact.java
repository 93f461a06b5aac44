// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.model.IContact: a listed contact.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {

    /** For a team, its id. */
    String getContactId();

    String getDisplayName();
}
