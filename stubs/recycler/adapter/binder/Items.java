// Stand-in for MultiType's Items: the list of mixed items a MultiTypeAdapter shows.
package recycler.adapter.binder;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
