/*
 * Keeps one static int array constant that callers read by position without creating an instance.
 */
package galdafen.logomaker.esportdesigner.Model;

public class AppConstant {

    // Styleable attribute ids of MagicTextView.
    public static final int[] MagicTextView = new int[]{2130968663, 2130969086, 2130969144, 2130969145, 2130969146, 2130969147, 2130969446, 2130969447, 2130969448, 2130969449, 2130969641, 2130969642, 2130969643, 2130969644, 2130969836};
}
