/*
 * Builds the detail screen rows and the share text for one listing. transform emits a topic row,
 * then, only when phrases exist, a header row followed by one row per phrase in list order,
 * turning missing descriptions and explanations into empty strings. transformSharingUiModel
 * flattens the same topic and phrases into numbered plain text.
 */
package com.eldelin.expressions.presentation.mylistings.detail.transformers

import android.text.TextUtils
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseHeaderUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailTopicUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel
import javax.inject.Inject

class MyListingDetailTransformerImpl @Inject constructor(
  localizationUsecase: LocalizationUsecase
) : MyListingDetailTransformer {

  /**
   * Localized once at construction, and this same instance is reused as the header row in every
   * list this transformer builds.
   */
  private val phraseHeaderUiModel = MyListingDetailPhraseHeaderUiModel(
    title = localizationUsecase.localize("Phrases")
  )

  override fun transform(listing: MyListing): MyListingDetailUiModel {
    return MyListingDetailUiModel(
      id = listing.id,
      uiModels = mutableListOf<MyListingDetailUiModel.ItemUiModel>()
        .apply {
          add(transform(listing.topic))
          // With no phrases the list holds only the topic row, so no header appears without
          // phrases under it.
          if (listing.phrases.isNotEmpty()) {
            add(phraseHeaderUiModel)
            for (phrase in listing.phrases) {
              add(transform(phrase))
            }
          }
        },
      model = listing
    )
  }

  /**
   * A null topic still yields a row with both fields empty, so the list always starts with a topic
   * row.
   */
  private fun transform(topic: MyListing.Topic?): MyListingDetailTopicUiModel {
    if (topic == null) {
      return MyListingDetailTopicUiModel(title = "", description = "")
    }
    return MyListingDetailTopicUiModel(title = topic.topic, description = topic.description ?: "")
  }

  private fun transform(phrase: MyListing.Phrase): MyListingDetailPhraseUiModel {
    return MyListingDetailPhraseUiModel(
      title = phrase.sentence,
      description = phrase.explanation ?: ""
    )
  }

  override fun transformSharingUiModel(listing: MyListing): SharingUiModel {
    val topic = listing.topic
    val phrases = listing.phrases
    val stringBuilder = StringBuilder(topic.topic)
    stringBuilder.apply {
      append("\n\n")
      // TextUtils.isEmpty treats null and zero-length strings alike, so a missing description adds
      // nothing after the two newlines.
      if (!TextUtils.isEmpty(topic.description)) {
        append(topic.description)
      }
      if (phrases.isNotEmpty()) {
        // Only phrases with a sentence are numbered
        var number = 1
        // Example: sentences "Hi", "" and "Hey", with an explanation only on "Hi", append "\n\n1.
        // Hi\n" plus that explanation, then "\n\n2. Hey"; the blank one is skipped and takes no
        // number.
        phrases
          .forEach { phrase ->
            if (!TextUtils.isEmpty(phrase.sentence)) {
              append("\n\n")
              append(number)
              append(". ")
              append(phrase.sentence)
              if (!TextUtils.isEmpty(phrase.explanation)) {
                append('\n')
                append(phrase.explanation)
              }
              number++
            }
          }
      }
    }
    // The topic text doubles as the share title, and type is the plain-text MIME type for the
    // message.
    return SharingUiModel(
      title = topic.topic,
      message = stringBuilder.toString(),
      type = "text/plain",
      dialogTitle = "Share via"
    )
  }
}
