// Stand-in for JEI's IRecipeSlotView: one laid-out slot, as shown.
package mezz.jei.api.gui.ingredient;

import java.util.List;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    /** ItemStacks and FluidStacks, in the order they were added. */
    List<Object> getAllIngredients();
}
