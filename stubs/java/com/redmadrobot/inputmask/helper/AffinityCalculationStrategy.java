// Stand-in for the input-mask library, which no registry serves: how MaskedTextChangedListener
// rates each mask against the typed text. PREFIX counts the leading characters that the masked
// text shares with the typed text.
package com.redmadrobot.inputmask.helper;

public enum AffinityCalculationStrategy {
    PREFIX
}
