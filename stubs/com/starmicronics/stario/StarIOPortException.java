// Stand-in for com.starmicronics.stario.StarIOPortException of the Star StarIO SDK (vendor AAR, not served here).
package com.starmicronics.stario;

public class StarIOPortException extends Exception {
    public StarIOPortException(String message) {
        super(message);
    }
}
