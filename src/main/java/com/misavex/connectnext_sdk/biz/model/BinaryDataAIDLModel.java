/*
 * Holds one file's name, type, declared size and an intent string, and gathers its bytes into a
 * buffer sized to the declared length. Callers append chunks in arrival order with
 * addDataToFileDataBuffer, then read the buffer back.
 */
package com.misavex.connectnext_sdk.biz.model;

import java.nio.ByteBuffer;

public class BinaryDataAIDLModel {

    private ByteBuffer fileDataBuffer = null;
    private String fileName = "";
    private String fileType = "";
    private long fileSize = 0;
    private String intent = null;

    public BinaryDataAIDLModel(String intent, String fileType, int fileSize, String fileName) {
        this.intent = intent;
        this.fileType = fileType;
        this.fileSize = fileSize;
        // Capacity equals fileSize. Chunks that together exceed it make put throw
        // BufferOverflowException, and a negative size makes allocate throw.
        this.fileDataBuffer = ByteBuffer.allocate(fileSize);
        this.fileName = fileName;
    }

    public void addDataToFileDataBuffer(byte[] buffer) {
        fileDataBuffer.put(buffer);
    }

    /**
     * Returns the live buffer, with its position just past the last appended byte.
     */
    public ByteBuffer getFileDataBuffer() {
        return fileDataBuffer;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getIntent() {
        return intent;
    }

}
