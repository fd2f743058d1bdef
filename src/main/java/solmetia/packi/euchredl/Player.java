package solmetia.packi.euchredl;

import java.util.ArrayList;
import java.util.List;

/**
 * One seat at the table: its name, the tricks it has won this hand and the cards it still holds
 * (cards are ints, suit * 6 + rank).
 */
public class Player {
	String Name = "";
	int wins;
	/**
	 * Order matters: computer seats play their first legal card.
	 */
	List<Integer> cards = new ArrayList<Integer>();
}
