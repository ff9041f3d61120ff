/*
 * Defines the aspect-ratio choices both as int codes and as one small subclass per choice, each
 * pairing a code with a display label. Each subclass's getValue returns the same number as its
 * matching RATIO_ constant (auto 1, 16:9 2, 4:3 3, 18:9 4), so a stored int and an object picked
 * by class stay interchangeable.
 */
package com.dallevex.keke.mediaplayer;

public final class AspectRatios {
  public static final int RATIO_AUTO = 1;
  public static final int RATIO_16_9 = 2;
  public static final int RATIO_4_3 = 3;
  public static final int RATIO_18_9 = 4;

  public AspectRatios() {
  }

  /**
   * Builds a new 16:9 instance on every call rather than handing out a shared one.
   */
  public static com.dallevex.keke.mediaplayer.AspectRatios.AspectRatio createDefault() {
    return new AspectRatios.Ratio16x9();
  }

  public abstract static class AspectRatio {
    public AspectRatio() {
    }

    public abstract int getValue();

    public abstract String getLabel();
  }

  public static class Ratio18x9 extends com.dallevex.keke.mediaplayer.AspectRatios.AspectRatio {
    public Ratio18x9() {
    }

    @Override
    public int getValue() {
      return 4;
    }

    @Override
    public String getLabel() {
      return "18:9";
    }
  }

  public static class Ratio4x3 extends com.dallevex.keke.mediaplayer.AspectRatios.AspectRatio {
    public Ratio4x3() {
    }

    @Override
    public int getValue() {
      return 3;
    }

    @Override
    public String getLabel() {
      return "4:3";
    }
  }

  public static class Ratio16x9 extends com.dallevex.keke.mediaplayer.AspectRatios.AspectRatio {
    public Ratio16x9() {
    }

    @Override
    public int getValue() {
      return 2;
    }

    @Override
    public String getLabel() {
      return "16:9";
    }
  }

  public static class RatioAuto extends com.dallevex.keke.mediaplayer.AspectRatios.AspectRatio {
    public RatioAuto() {
    }

    @Override
    public int getValue() {
      return 1;
    }

    @Override
    public String getLabel() {
      // Unlike the others, this label is a Chinese word rather than a numeric ratio.
      return "自适应";
    }
  }
}
