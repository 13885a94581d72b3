package com.mirivik.aigame.utility;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Base64Serializer {
    /**
     * obj and everything it references must be Serializable, otherwise writeObject throws
     * NotSerializableException. Base64.DEFAULT wraps lines, so the text contains newlines.
     */
    public static String serialize(Object obj) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);
        String encodedBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return encodedBase64;
    }

    public static Object deserialize(String s) throws IOException, ClassNotFoundException {
        // Throws IllegalArgumentException on malformed Base64. The classes recorded in the data
        // must be loadable here, otherwise ClassNotFoundException is thrown.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object o = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return o;
    }
}
