// Stand-in for JEI's IRecipeSlotsView: the slots of one laid-out recipe.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
