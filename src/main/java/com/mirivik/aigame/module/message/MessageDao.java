package com.mirivik.aigame.module.message;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The LiveData methods are for observing; loadMessages and findMessage return one result.
 */
public interface MessageDao {

    LiveData<List<VMMessage>> observeMessages();

    LiveData<List<VMMessage>> observeLatestMessages();

    List<VMMessage> loadMessages();

    VMMessage findMessage(String messageId);

    void insertMessages(VMMessage... message);

    void saveMessages(List<VMMessage> messageList);

}
