package de.milaro;

import de.milaro.actions.AddDirectedEdgeAction;
import de.milaro.actions.AddUndirectedEdgeAction;
import de.milaro.actions.AddVertexAction;
import de.milaro.actions.ChainPartitioningDetailAction;
import de.milaro.actions.ExitAction;
import de.milaro.actions.FindMMISAction;
import de.milaro.actions.InputReader;
import de.milaro.actions.IsDirectedAction;
import de.milaro.actions.IsPartialOrderAction;
import de.milaro.actions.IsUndirectedAction;
import de.milaro.actions.IsVertexSaturatedAction;
import de.milaro.actions.LayeringDetailAction;
import de.milaro.actions.MMISDetailAction;
import de.milaro.actions.MakeDirectedAction;
import de.milaro.actions.MakeTransitiveAction;
import de.milaro.actions.MakeUndirectedAction;
import de.milaro.actions.MakeVertexSaturatedAction;
import de.milaro.actions.NewGraphAction;
import de.milaro.actions.OpenAction;
import de.milaro.actions.RandomGraphAction;
import de.milaro.actions.RandomUndirectedGraphAction;
import de.milaro.actions.RemoveDirectedEdgeAction;
import de.milaro.actions.RemoveUndirectedEdgeAction;
import de.milaro.actions.RemoveVertexAction;
import de.milaro.actions.SaveAction;
import de.milaro.actions.ShowAdjacencyAction;
import de.milaro.actions.ShowLayersAction;
import de.milaro.actions.ShowSummaryAction;
import de.milaro.actions.VertexSaturationDetailAction;

/**
 * Console program to edit graphs and calculate their maximum MIS.
 */
public class MMISFinder {
	
	
	/**
	 * Root of the menu graph. It stays null until initMenu runs, and every walk along the path
	 * starts here.
	 */
	static Menu mainMenu = null;				// StrartMenü
	/**
	 * Path of menu names from the root. Index 0 also serves as an error flag and holds "error"
	 * after invalid input. Every path walk skips index 0, so the flag never affects navigation.
	 */
	static String[] actMenu = new String[]{"main"};		// ActualMenü
	
	/**
	 * The single current graph shared by the program, exposed through getActGraph. It starts
	 * empty.
	 */
	static Graph actGraph = new Graph();
	
	// main program
	public static void main(String[] args) {
		// This must come before menu(), because printing and walking the path dereference
		// mainMenu.
		initMenu();
		
		menu();
	}
	
	/**
	 * Initiates the menu-stucture
	 */
	private static void initMenu(){
		// Menuobjekte anlegen		
		mainMenu = new Menu("main", "MAIN MENU");
				
		Menu fileMenu = new Menu("file", "open / save graphs");
		Menu editMenu = new Menu("edit", "edit the graph");
		Menu calculateMenu = new Menu("calculate", "calculate information");
		Menu showMenu = new Menu("show", "show the graph");
		Menu detailMenu = new Menu("detail", "show calculation details"); 
		Menu exitMenu = new Menu("exit", "finish the program");
		exitMenu.setAction(new ExitAction());
		
		Menu saveMenu = new Menu("save", "save the graph");
		saveMenu.setAction(new SaveAction());
		Menu openMenu = new Menu("open", "open a graphfile");
		openMenu.setAction(new OpenAction());
		Menu newMenu = new Menu("new", "create a new empty graph");
		newMenu.setAction(new NewGraphAction());
		Menu randomMenu = new Menu("random", "create a random graph");
		randomMenu.setAction(new RandomGraphAction());
		Menu randomUndirMenu = new Menu("randomUndirected", "create a undirected random graph");
		randomUndirMenu.setAction(new RandomUndirectedGraphAction());

		Menu advancedEditMenu = new Menu("advancedEdit", "advanced");
		Menu addVertexMenu = new Menu("addV", "add vertex");
		addVertexMenu.setAction(new AddVertexAction());
		Menu removeVertexMenu = new Menu("removeV", "remove vertex and edges at this vertex");
		removeVertexMenu.setAction(new RemoveVertexAction());
		Menu addDirectedEdgeMenu = new Menu("addDirE", "add directed edge");
		addDirectedEdgeMenu.setAction(new AddDirectedEdgeAction());
		Menu addUndirectedEdgeMenu = new Menu("addUDirE", "add undirected edge");
		addUndirectedEdgeMenu.setAction(new AddUndirectedEdgeAction());
		Menu removeDirectedEdgeMenu = new Menu("removeDirE", "remove directed edge");
		removeDirectedEdgeMenu.setAction(new RemoveDirectedEdgeAction());
		Menu removeUndirectedEdgeMenu = new Menu("removeUDirE", "remove undirected edge");
		removeUndirectedEdgeMenu.setAction(new RemoveUndirectedEdgeAction());
		Menu makeUndirectedMenu = new Menu("makeUndir", "make the graph undirected");
		makeUndirectedMenu.setAction(new MakeUndirectedAction());
		Menu makeDirectedMenu = new Menu("makeDir", "make the undirected graph directed and free of circles");
		makeDirectedMenu.setAction(new MakeDirectedAction());
		Menu makeTransitiveMenu = new Menu("makeTrans", "make the graph transitive");
		makeTransitiveMenu.setAction(new MakeTransitiveAction());
		Menu makeVertexSaturatedMenu = new Menu("makeVS", "make the graph vertex-saturated");
		makeVertexSaturatedMenu.setAction(new MakeVertexSaturatedAction());
		Menu isUndirectedMenu = new Menu("isUndir", "is the graph undirected?");
		isUndirectedMenu.setAction(new IsUndirectedAction());
		Menu isDirectedMenu = new Menu("isDir", "is the graph free of undirected edges?");
		isDirectedMenu.setAction(new IsDirectedAction());
		Menu isPartialOrderMenu = new Menu("isPO", "is the graph a partial ordered set?");
		isPartialOrderMenu.setAction(new IsPartialOrderAction());
		Menu isVertexSaturatedMenu = new Menu("isVS", "is the graph vertex-saturated?");
		isVertexSaturatedMenu.setAction(new IsVertexSaturatedAction());
		
		Menu showLayersMenu = new Menu("layers", "shows the layers of the graph");
		showLayersMenu.setAction(new ShowLayersAction());
		Menu findMMISMenu = new Menu("MMIS", "calculate the maximum MIS");
		findMMISMenu.setAction(new FindMMISAction());
		
		Menu summaryMenu = new Menu("summary", "show graph summary");
		summaryMenu.setAction(new ShowSummaryAction());
		Menu adjMenu = new Menu("adjacency", "show adjacency matrix");
		adjMenu.setAction(new ShowAdjacencyAction());
		
		// details
		Menu chainPartitioningDetailMenu = new Menu("chain partitioning", "switch on/off details for chain partitioning");
		chainPartitioningDetailMenu.setAction(new ChainPartitioningDetailAction());
		Menu layeringDetailMenu = new Menu("layering", "switch on/off details for layering");
		layeringDetailMenu.setAction(new LayeringDetailAction());
		Menu vsDetailMenu = new Menu("vertex saturation", "switch on/off details for vertex saturation calculation");
		vsDetailMenu.setAction(new VertexSaturationDetailAction());
		// The name "MMIS" is also used under the calculate menu. Names only need to be unique
		// within one parent, since each Menu has its own map.
		Menu mmisDetailMenu = new Menu("MMIS", "switch on/off details for MMIS finding");
		mmisDetailMenu.setAction(new MMISDetailAction());
		
		// Menüs zusammensetzen:
		// Main-Menü bekommt alle Haupt-Menüs
		mainMenu.addMenu(fileMenu);
		mainMenu.addMenu(editMenu);
		mainMenu.addMenu(calculateMenu);
		mainMenu.addMenu(showMenu);
		mainMenu.addMenu(detailMenu);
		mainMenu.addMenu(exitMenu);
		// file-Menü bekommt die Unterpunkte
		fileMenu.addMenu(newMenu);
		fileMenu.addMenu(openMenu);
		fileMenu.addMenu(saveMenu);
		fileMenu.addMenu(randomMenu);
		fileMenu.addMenu(randomUndirMenu);
		// The main menu becomes a child named "main" of each submenu. Selecting it does not
		// descend into the cycle: getNextMenu cuts the path back to index 0.
		fileMenu.addMenu(mainMenu);
		// edit-Menü bekommt die Unterpunkte
		editMenu.addMenu(advancedEditMenu);
		editMenu.addMenu(addVertexMenu);
		editMenu.addMenu(removeVertexMenu);
		editMenu.addMenu(addDirectedEdgeMenu);
		editMenu.addMenu(addUndirectedEdgeMenu);
		editMenu.addMenu(removeDirectedEdgeMenu);
		editMenu.addMenu(removeUndirectedEdgeMenu);
		editMenu.addMenu(mainMenu);
		// advanced-Menü bekommt die Unterpunkte
		advancedEditMenu.addMenu(makeUndirectedMenu);
		advancedEditMenu.addMenu(makeDirectedMenu);
		advancedEditMenu.addMenu(makeTransitiveMenu);
		advancedEditMenu.addMenu(makeVertexSaturatedMenu);
		advancedEditMenu.addMenu(mainMenu);
		// calculate-Menü bekommt die Unterpunkte
		calculateMenu.addMenu(isUndirectedMenu);
		calculateMenu.addMenu(isDirectedMenu);
		calculateMenu.addMenu(isPartialOrderMenu);
		calculateMenu.addMenu(isVertexSaturatedMenu);
		calculateMenu.addMenu(showLayersMenu);
		calculateMenu.addMenu(findMMISMenu);
		calculateMenu.addMenu(mainMenu);
		// show-Menü bekommt die Unterpunkte
		showMenu.addMenu(summaryMenu);
		showMenu.addMenu(adjMenu);
		showMenu.addMenu(mainMenu);
		// detail-Menü bekommt die Unterpunkte
		detailMenu.addMenu(chainPartitioningDetailMenu);
		detailMenu.addMenu(layeringDetailMenu);
		detailMenu.addMenu(vsDetailMenu);
		detailMenu.addMenu(mmisDetailMenu);
		detailMenu.addMenu(mainMenu);
	}
	
	/**
	 * Menu controller. Run menu while menu !='exit'. Ask for a menu point at each step, then run the predefined action of the menu.
	 */
	private static void menu(){
		while (actMenu.length!=2 || !actMenu[1].equals("exit")){
			// Menü ausgeben
			printMenu();
			// NextMenu festlegen und actMenu gegebenenfalls anpassen
			getNextMenu();
			// runAction() druckt die ausführten Info auf die Konsole, dafür wird eine Linie benötigt
			System.out.println("####################################");
			// ActMenu ausführen (passiert nur bei Menüs mit Action)
			runAction();
			// runAction() druckt die ausführten Info auf die Konsole, dafür wird eine Linie benötigt
			System.out.println("####################################");
		}
	}
	
	/**
	 * runs _the_ action of the actual menu that is described by actMenu[]. If that menu has no sub menus, the last entry of actMenu[] is removed.
	 */
	private static void runAction(){
		
		// Walk the path to the menu it ends at, skipping the root entry at index 0.
		Menu menu = mainMenu;
		// actMenu durchlaufen und das Menu auf das das aktuelle Menü verweist finden
		for (int i = 0; i < actMenu.length; i++) {
			if (i>0){ // erster Eintrag in actMenu ist "main"
				menu = menu.subMenu.get(actMenu[i]);
			}
		}
		
		// After invalid input the path still ends at a menu with submenus, because leaves are
		// always popped. So nothing runs and nothing is popped.
		if (menu.hasAction()){
			// Menü ausführen...
			menu.run();
		} 
		// A leaf is removed right after its action runs, so the next prompt shows its parent
		// again. Leaves sit at depth 1 or more, so the path never shrinks below ["main"].
		if (menu.menuNames.size() == 0){
			// actMenu um letztes Element verkürzen
			String[] newMenu = new String[actMenu.length-1];
			System.arraycopy(actMenu, 0, newMenu, 0, newMenu.length);
			actMenu = newMenu;
		}
	}
	
	
	/**
	 * get user input and set global actMenu[]: parse user input => set actMenu accordingly
	 */
	private static void getNextMenu(){
		// Fehlermarkierung zurücksetzen
		actMenu[0] = "main";
		
		
		// Index 0 was reset above, so an earlier error mark does not outlive a valid choice. On
		// any exception, including a non-numeric or empty line rejected by parseInt, only the mark
		// is set and the path keeps its entries.
		try{
			String input = InputReader.readLine(); // Fehler werden gefangen
			Menu menu = mainMenu;
			// actMenu durchlaufen und menupoint aufspüren, auf das sich die input-Zahl bezieht
			for (int i = 0; i < actMenu.length; i++) {
				if (i>0){ // erster Eintrag in actMenu ist "main"
					menu = menu.subMenu.get(actMenu[i]);
				}
			}
			
			// input-Zahl und grenzen prüfen
			int num = Integer.parseInt(input);
			// Choices are 1-based, matching the printed numbers, so valid input is 1 to the number
			// of entries.
			if (num<1 || num > menu.menuNames.size()){ 
				// Zahl nicht im gültigen Bereich aus gewählt
				actMenu[0] = "error";
				return;
			}
			// input passt => Menü finden, auf den die input-Zahl verweist und actMenu entsprechend createn
			String submenu = menu.menuNames.get(num-1);
			
			// liegt das gewählte Menü bereits im Pfad, wird der Pfad dort abgeschnitten
			int pos = actMenu.length;
			// Scanning downward leaves pos at the lowest matching index. With path [main, edit,
			// advancedEdit], choosing "main" gives pos 0 and the path [main]. A name not yet on
			// the path keeps pos 3 and gives [main, edit, advancedEdit, name].
			for (int i = actMenu.length-1; i >= 0; i--) {
				if (actMenu[i].equalsIgnoreCase(submenu))
					pos = i;
			}
			String[] newMenu = new String[pos + 1];
			// The copy length is capped: when cutting back, the new array is shorter than actMenu,
			// and when descending it is one longer.
			System.arraycopy(actMenu,0,newMenu,0,Math.min(actMenu.length,newMenu.length));
			newMenu[pos] = submenu;

			actMenu = newMenu;
			
		} catch (Exception e){
			// The path is left as it was, so the same menu is shown again with the error note.
			actMenu[0] = "error";
		}
	}

	/**
	 * Print the menu using the info of the actMenu[] to denote the position of the menu in the menu-tree.
	 */
	private static void printMenu(){
		// Position im Menü wird markiert: so können die folgenden Menü-Punkte angezeigt werden
		StringBuilder sb = new StringBuilder();
		sb.append("actual position: ");
		Menu menu = mainMenu;
		for (int i = 0; i < actMenu.length; i++) {
			sb.append(" >> ");
			sb.append(actMenu[i]);

			// Index 0 is skipped here as well, so a path whose first entry is "error" still
			// resolves to the current menu.
			if (i>0){ // erster Eintrag in actMenu ist "main"
				menu = menu.subMenu.get(actMenu[i]);
			}
		}
		System.out.println(sb);
		System.out.print("\n --- ");
		System.out.print(menu.description);
		System.out.println(" ---\n");
		
		// Punkte des Menüs mit Titel ausgeben
		for (int i = 0; i < menu.subMenu.size(); i++) {
			System.out.print( (i+1) );
			System.out.print(")\t");
			System.out.println(menu.subMenu.get( menu.menuNames.get(i) ).description);
		}
		// The note appears only for the prompt right after bad input, because getNextMenu clears
		// the mark first.
		if (actMenu[0].equalsIgnoreCase("error"))
			System.out.println("\nINPUT ERROR --- type a menu number and press <ENTER>");		
	}	
	
	public static Graph getActGraph(){
		return actGraph;
	}
}
