/*
 * Named integer result codes. Each name repeats its value, except UNKNOWN, which is -1.
 */
package com.dallevex.videozone.codes;

public interface ResultCode {
  int UNKNOWN = -1;
  int CODE_100 = 100;
  int CODE_102 = 102;
  int CODE_104 = 104;
  int CODE_101 = 101;
  int CODE_103 = 103;
  int CODE_105 = 105;

  int CODE_1000 = 1000;
  int CODE_2000 = 2000;
  int CODE_2001 = 2001;
  int CODE_400 = 400;
}
