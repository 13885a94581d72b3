/*
 * Gives the UI the repository's two shared message lists. Each getter caches the LiveData
 * reference on first request. Because the repository caches them as well, every view model
 * receives the same instances, so all screens observe the same queries.
 */
package com.mirivik.aigame.module.message;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class MessageViewModel extends AndroidViewModel {

	public MessageViewModel(Application application) {
		super(application);
	}

	private LiveData<List<VMMessage>> recentMessages = null;
	private LiveData<List<VMMessage>> unreadMessages = null;

	public LiveData<List<VMMessage>> getRecentMessages() {
		if (this.recentMessages == null) {
			this.recentMessages = MessageRepository.getInstance().getRecentMessages();
		}
		return this.recentMessages;
	}

	public LiveData<List<VMMessage>> getUnreadMessages() {
		if (this.unreadMessages == null) {
			this.unreadMessages = MessageRepository.getInstance().getUnreadMessages();
		}
		return this.unreadMessages;
	}


}
