/*
 * Holds a string with the CodecUtils.encode output of its default-charset bytes, computed once in
 * the constructor. If StringUtils.isEmpty reports the text empty, getBytes returns null.
 */
package com.dallevex.videozone.codes;

import com.dallevex.keke.common.utils.CodecUtils;
import com.dallevex.keke.common.utils.StringUtils;

public class EncodedText {
  private String   text;
  private byte[]   bytes;
  
  public EncodedText(String text) {
    this.text = text;
    encode();
  }
  
  private void encode() {
    if (!StringUtils.isEmpty(text)) {
      bytes = CodecUtils.encode(text.getBytes());
    }
  }
  
  public boolean hasText() {
    return !StringUtils.isEmpty(text);
  }
  
  public String getText() {
    return text;
  }
  
  public byte[] getBytes() {
    return bytes;
  }
}
