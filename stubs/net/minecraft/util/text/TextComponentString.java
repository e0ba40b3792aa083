// Stand-in for Minecraft's TextComponentString: plain text; its unformatted text adds each sibling's.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        // Unlike Minecraft, the sibling does not inherit this component's style.
        siblings.add(sibling);
        return this;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(text);
        for (ITextComponent sibling : siblings) {
            sb.append(sibling.func_150260_c());
        }
        return sb.toString();
    }
}
