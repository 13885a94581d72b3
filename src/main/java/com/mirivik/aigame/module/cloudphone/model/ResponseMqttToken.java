/*
 * Holds the errcode and errmsg status pair and a DataBean containing a host string and a
 * username/password credential. The outer toString calls into DataBean and then
 * MqttCredentialBean, whose own toString hides the password, so printing the whole response does
 * not print the password field. Only the credential class is Serializable.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;

public class ResponseMqttToken implements EscapeProguard {


    private int errcode;
    private String errmsg;
    /**
     * Null until setData is called, and toString then prints it as bare null.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "ResponseMqttToken{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements EscapeProguard {

        private String host;
        private MqttCredentialBean mqttCredential;

        public String getHost() {
            return host;
        }

        public MqttCredentialBean getMqttCredential() {
            return mqttCredential;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setMqttCredential(MqttCredentialBean mqttCredential) {
            this.mqttCredential = mqttCredential;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "host='" + host + '\'' +
                    ", mqttCredential=" + mqttCredential +
                    '}';
        }

        public static class MqttCredentialBean implements EscapeProguard, Serializable {

            /**
             * Fixing this number lets data written by Java serialization be read after the class
             * is rebuilt, as long as the fields stay compatible. Changing the number makes earlier
             * data unreadable.
             */
            private static final long serialVersionUID = 4359709211352400087L;

            private String username;
            private String password;

            public String getUsername() {
                return username;
            }

            public String getPassword() {
                return password;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            @Override
            public String toString() {
                // Prints the username unchanged but replaces any non-null password, even an empty
                // one, with '***', so neither its content nor its length shows. A null password
                // prints as bare null without quotes. For username u and password abc, the result
                // is MqttCredentialBean{username='u', password='***'}.
                return "MqttCredentialBean{" +
                        "username='" + username + '\'' +
                        ", password=" + (password == null ? "null" : "'***'") +
                        '}';
            }
        }
    }

}
