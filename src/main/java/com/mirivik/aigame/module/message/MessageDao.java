package com.mirivik.aigame.module.message;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The LiveData methods are for observing; loadUnreadMessages and findMessage return one result.
 */
public interface MessageDao {

    LiveData<List<VMMessage>> observeMessages();

    LiveData<List<VMMessage>> observeUnreadMessages();

    List<VMMessage> loadUnreadMessages();

    VMMessage findMessage(String messageId);

    void insertMessages(VMMessage... message);

    void saveMessages(List<VMMessage> messageList);

}
