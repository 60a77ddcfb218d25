// Stand-in for the input-mask library, which no registry serves: formats an EditText's text with
// a mask such as "[AA0]-[0000000]-[00]" while the user types. Inside brackets 0 is a digit, 9 an
// optional digit, A a letter, a an optional letter, _ a letter or digit, - an optional one; a
// character outside brackets is shown but not extracted. Of the primary and affine masks, the one
// with the best affinity to the typed text is applied.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    public static final Companion Companion = new Companion();

    private final List<String> masks = new ArrayList<>();
    private final ValueListener valueListener;
    private boolean formatting;

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public MaskedTextChangedListener installOn(EditText editText, String primaryFormat, List<String> affineFormats,
                                                   AffinityCalculationStrategy affinityCalculationStrategy,
                                                   ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(primaryFormat, affineFormats, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    private MaskedTextChangedListener(String primaryFormat, List<String> affineFormats, ValueListener valueListener) {
        masks.add(primaryFormat);
        masks.addAll(affineFormats);
        this.valueListener = valueListener;
    }

    /**
     * The primary mask with 0 for digit slots, a for letter slots and _ for the others.
     */
    public String placeholder() {
        StringBuilder placeholder = new StringBuilder();
        boolean inSlot = false;
        for (char c : masks.get(0).toCharArray()) {
            if (c == '[' || c == ']') {
                inSlot = c == '[';
            } else if (!inSlot) {
                placeholder.append(c);
            } else {
                placeholder.append(c == '0' || c == '9' ? '0' : c == 'A' || c == 'a' ? 'a' : '_');
            }
        }
        return placeholder.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String text = editable.toString();
        Result best = null;
        int bestAffinity = -1;
        for (String mask : masks) {
            Result result = apply(mask, text);
            int affinity = commonPrefix(result.formatted, text);
            if (affinity > bestAffinity) {
                best = result;
                bestAffinity = affinity;
            }
        }
        if (!best.formatted.equals(text)) {
            formatting = true;
            editable.replace(0, editable.length(), best.formatted);
            formatting = false;
        }
        Selection.setSelection(editable, editable.length());
        if (valueListener != null) {
            valueListener.onTextChanged(best.filled, best.extracted, best.formatted);
        }
    }

    private static final class Result {
        final String formatted;
        final String extracted;
        final boolean filled;

        Result(String formatted, String extracted, boolean filled) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.filled = filled;
        }
    }

    /**
     * Typed characters that fit no slot are dropped, and those past the end of the mask too.
     * filled tells whether every required slot got a character.
     */
    private static Result apply(String mask, String text) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean inSlot = false;
        boolean filled = true;
        int i = 0;
        for (char m : mask.toCharArray()) {
            if (m == '[' || m == ']') {
                inSlot = m == '[';
                continue;
            }
            if (i >= text.length()) {
                filled &= !inSlot || m == '9' || m == 'a' || m == '-';
                continue;
            }
            if (!inSlot) {
                formatted.append(m);
                if (text.charAt(i) == m) {
                    i++;
                }
                continue;
            }
            boolean optional = m == '9' || m == 'a' || m == '-';
            while (i < text.length() && !fits(m, text.charAt(i)) && !optional) {
                i++;
            }
            if (i < text.length() && fits(m, text.charAt(i))) {
                formatted.append(text.charAt(i));
                extracted.append(text.charAt(i));
                i++;
            } else {
                filled &= optional;
            }
        }
        return new Result(formatted.toString(), extracted.toString(), filled);
    }

    private static boolean fits(char slot, char c) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }

    private static int commonPrefix(String a, String b) {
        int n = 0;
        while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n)) {
            n++;
        }
        return n;
    }
}
