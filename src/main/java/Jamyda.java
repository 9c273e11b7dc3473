/*
 * Starts the program by creating the main controller's single instance at construction.
 */
import torrivia.jamyda.controller.MainController;

/**
 * Main class.
 */
public class Jamyda {

	/**
	 * Default constructor.
	 */
	public Jamyda() {
		MainController.getInstance();
	}

	public static void main(String[] args) {
		new Jamyda();
	}

}
