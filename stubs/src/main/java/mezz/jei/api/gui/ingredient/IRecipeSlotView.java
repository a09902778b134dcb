// Stand-in for JEI's IRecipeSlotView: one laid-out slot, as shown.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
