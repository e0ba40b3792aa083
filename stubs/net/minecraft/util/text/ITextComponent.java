// Stand-in for Minecraft's ITextComponent: chat text with appended siblings.
package net.minecraft.util.text;

public interface ITextComponent {
    ITextComponent func_150257_a(ITextComponent sibling);

    String func_150260_c();
}
