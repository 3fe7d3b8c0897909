package pw.npe.unicodefont;

public class Fonts {

    /**
     * Example: "A b" becomes fullwidth A (65 + 65248 = 65313), a plain space, then fullwidth b.
     */
    public static String unicodeFont(String input) {
        String returnString = "";
        boolean skip = false;
        boolean skipNext = false;


        // Works per char; any char outside 32 to 126 that is not part of a § code is dropped.
        for (int t = 0; t < input.length(); t++) {
            // color codes (§ and the following char) are copied unchanged
            if (input.charAt(t) == '§') {
                // skipNext holds skip on for one more char, so § and exactly the next char are
                // copied.
                skip = true;
                skipNext = true;
            }
            if (!skip) {
                if (input.charAt(t) == '/') {
                    returnString += '╱';
                } else if (input.charAt(t) == ' ') {
                    // Space is kept out of the fullwidth shift.
                    returnString += ' ';
                } else if (input.charAt(t) == '[') {
                    returnString += '❲';
                } else if (input.charAt(t) == ']') {
                    returnString += '❳';
                } else if (input.charAt(t) == '(') {
                    returnString += '❲';
                } else if (input.charAt(t) == ')') {
                    returnString += '❳';
                } else if (input.charAt(t) < 127 && input.charAt(t) >= 32) {
                    // shift printable ASCII into the fullwidth block
                    returnString += (char) (65248 + input.charAt(t));
                }
            } else {
                returnString += input.charAt(t);
                if (!skipNext) {
                    skip = false;
                } else skipNext = false;
            }
        }
        return returnString;
    }
}
