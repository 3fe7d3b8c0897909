package pw.npe.unicodefont;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that Skyoconfig reads and writes; name is its dotted path in the config file.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigOptions {
    String name();
}
