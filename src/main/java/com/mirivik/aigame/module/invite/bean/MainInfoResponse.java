package com.mirivik.aigame.module.invite.bean;

import com.mirivik.aigame.utility.EscapeProguard;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of "MainInfo": the help contacts, WeChat first, then QQ.
 */
public class MainInfoResponse implements EscapeProguard {
    private List<HelpBean> help;

    public List<HelpBean> getHelp() {
        return help;
    }

    public void setHelp(List<HelpBean> help) {
        this.help = help;
    }

    /**
     * One help contact; stored serialised in the preferences.
     */
    public static class HelpBean implements EscapeProguard, Serializable {
        private static final long serialVersionUID = 1L;
        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
