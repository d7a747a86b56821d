package com.evmetix.kdum2.server.entities;

/**
 * 实体标记接口
 */
public interface Entity extends java.io.Serializable {
}
