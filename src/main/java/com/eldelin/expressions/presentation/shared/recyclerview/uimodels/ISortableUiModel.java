/*
 * Lets a list item report whether it is the same item as another one, whether their contents
 * match, and how the two items sort.
 */
package com.eldelin.expressions.presentation.shared.recyclerview.uimodels;

public interface ISortableUiModel {
    boolean areItemsTheSame(ISortableUiModel other);
    boolean areContentsTheSame(ISortableUiModel other);

    int compare(ISortableUiModel other);
}
