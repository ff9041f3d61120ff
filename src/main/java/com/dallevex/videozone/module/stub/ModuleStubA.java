package com.dallevex.videozone.module.stub;

/**
 * 占位类
 */
public class ModuleStubA {
}
