/*
 * Single-method contract that turns a list into one result object.
 */
package unnamed;

import java.util.List;

public interface ListTransformer {
	Object transform(List list);
}
