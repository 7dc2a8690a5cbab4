package me.drakeet.uiview;

public final class R
{
  
  public static final class attr
  {
    public static final int alpha_pressed = 2130772384;
    public static final int color_pressed = 2130772379;
    public static final int color_unpressed = 2130772380;
    public static final int radius = 2130772385;
    public static final int ripple_alpha = 2130772382;
    public static final int ripple_color = 2130772381;
    public static final int ripple_duration = 2130772383;
    public static final int shape_type = 2130772386;
  }
  
  public static final class color
  {
    public static final int color_pressed = 2131558449;
    public static final int ripple_color = 2131558532;
    public static final int transparent = 2131558553;
  }
  
  public static final class dimen
  {
    public static final int ui_radius = 2131296441;
  }
  
  public static final class id
  {
    public static final int rectangle = 2131689556;
    public static final int round = 2131689557;
  }
  
  public static final class string
  {
    public static final int app_name = 2131230760;
  }
  
  public static final class style
  {
    public static final int uibutton = 2131362225;
  }
  
  public static final class styleable
  {
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_alpha_pressed = 5;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_color_pressed = 0;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_color_unpressed = 1;
    /** 
     * <p>Attributes that can be used with a UIButton.
     ***/
    public static final int[] UIButton = { 2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386 };
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_radius = 6;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_ripple_alpha = 3;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_ripple_color = 2;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_ripple_duration = 4;
    /** 
     * <p>This symbol is the offset where the   
     * attribute's constant value can be found in the
     * {@link #UIButton} array.
     * 
     * 
     ***/
    public static final int UIButton_shape_type = 7;
  }
}
