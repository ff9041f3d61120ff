/*
 * Shared string constants that name cache entries and keys: the logged-in account cache, the
 * current account, config, and the leak, block and user-name caches.
 */
package com.dallevex.videozone.biz.config;

public interface CacheKeys {
  String APP_KEY = "YOUR_APP_ID";
  String TOKEN_KEY = "YOUR_APP_SECRET";
  /**
   * 当前登陆过的账号
   **/
  String LOGIN_ACCOUNT_CACHE_NAME = "nameCacheLoginAccount";
  /**
   * 当前账号
   **/
  String CURRENT_ACCOUNT_KEY = "keyAccountInfoCurrent";
  /**
   * config 配置key
   **/
  String CONFIG_CACHE_KEY = "Key_Cache_Config";
  /**
   * leak 相关缓存
   * */
  String LEAK_CACHE_KEY = "Key_Cache_LEAK";
  String BLOCK_CACHE_KEY = "Key_Cache_BLOCK";
  String USER_NAME_CACHE_KEY = "Key_Cache_USER_NAME";
}
