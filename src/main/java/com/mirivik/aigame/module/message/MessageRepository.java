/*
 * Process-wide holder for message LiveData and for the mark-as-read action. Each getter creates
 * its DAO LiveData on first call and returns that same object afterwards, so every caller shares
 * one observation of each query. markAsRead wraps its work in an Observable passed to
 * RxSchedulers.subscribeQuietly. That work loads unread messages, sets isRead on the chosen ones
 * and writes them back with saveMessages, and the write to vm_message makes the observed lists
 * refresh.
 */
package com.mirivik.aigame.module.message;

import androidx.lifecycle.LiveData;

import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class MessageRepository {

    private static MessageRepository instance = null;

    /**
     * Creates the single instance on first call and returns the same one after that.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }

        return instance;
    }

    private LiveData<List<VMMessage>> recentMessages = null;
    /**
     * Filled lazily by getUnreadMessages; it stays null until that getter has run.
     */
    public LiveData<List<VMMessage>> unreadMessages = null;

    private MessageRepository() {
    }

    public LiveData<List<VMMessage>> getRecentMessages() {
        if (recentMessages == null) {
            recentMessages = PscDataBase.getInstance().getVmMessageDao().observeMessages();
        }
        return recentMessages;
    }

    public LiveData<List<VMMessage>> getUnreadMessages() {
        if (unreadMessages == null) {
            unreadMessages = PscDataBase.getInstance().getVmMessageDao().observeLatestMessages();
        }
        return unreadMessages;
    }

    /**
     * With type "system", every unread message whose type is also "system" is marked read.
     * Independently of type, any unread message whose userId equals the current user's id is
     * marked read. Example: type "chat" with current user 5 marks only rows with userId 5.
     */
    public void markAsRead(final String type) {
        RxSchedulers.subscribeQuietly(new Observable<Object>() {

            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                // Only unread rows are loaded, so messages already read are never rewritten; the
                // save is skipped when AppPrefs.isNotEmpty rejects the list.
                List<VMMessage> messages = PscDataBase.getInstance().getVmMessageDao().loadMessages();
                if (AppPrefs.isNotEmpty(messages)) {
                    for (VMMessage message : messages) {
                        if ("system".equals(type) && "system".equals(message.getType())) {
                            message.setRead(true);
                            continue;
                        }
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        // With no logged-in user (null UserInfo), only the "system" branch above
                        // can mark anything.
                        if(userInfo != null && userInfo.getUserId() == message.getUserId()) message.setRead(true);
                    }
                    // The whole loaded list is written back in one transaction, including entries
                    // left unread, which are rewritten with their unchanged values.
                    PscDataBase.getInstance().getVmMessageDao().saveMessages(messages);
                }
            }
        });
    }
}
