/*
 * Declares a reader of typed values from a message. Booleans, ints, longs, doubles and strings are
 * read by index from a MessageType, while bytes, chars, floats, shorts and nested readers are read
 * by index from a MessageBuffer. readMessage and readMessageElement also take a ParseContext and
 * an object and return an object, and readTag and endMessage take only the MessageType.
 */
package messages.reader;

import app.di.PoolConfig;

import schema.MessageType;

import buffers.MessageBuffer;

import parsing.ParseContext;

public interface FieldReader {
    void endMessage(MessageType messageType);

    PoolConfig getPoolConfig();

    boolean readBoolean(MessageType messageType, int index);

    byte readByte(MessageBuffer messageBuffer, int index);

    char readChar(MessageBuffer messageBuffer, int index);

    double readDouble(MessageType messageType, int index);

    float readFloat(MessageBuffer messageBuffer, int index);

    int readInt(MessageType messageType, int index);

    long readLong(MessageType messageType, int index);

    Object readMessage(MessageType messageType, int index, ParseContext parseContext, Object obj);

    Object readMessageElement(MessageType messageType, int index, ParseContext parseContext, Object obj);

    NestedReader readNested(MessageBuffer messageBuffer, int index);

    short readShort(MessageBuffer messageBuffer, int index);

    String readString(MessageType messageType, int index);

    int readTag(MessageType messageType);
}
