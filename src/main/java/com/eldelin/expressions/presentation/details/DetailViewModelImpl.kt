/*
 * Builds the detail screen's models from a topic loaded by id. It keeps that topic, and the last
 * phrase opened, as state that the other calls depend on. getDetail must therefore emit before the
 * toggles, the sharing model or the phrase items are used, and getPhraseItems must run before
 * pronounce. Each model combines the topic with its current social statistics and favorite flag
 * through the transformer.
 */
package com.eldelin.expressions.presentation.details

import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase
import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformer
import com.eldelin.expressions.presentation.details.phrase.uimodels.PhraseItemUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.VoiceOptionUiModel
import com.eldelin.expressions.presentation.details.transformers.DetailTransformer
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.services.pronunciation.PronunciationService

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class DetailViewModelImpl @Inject constructor(
    private val expressionUsecase: ExpressionUsecase,
    private val getStatisticUsecase: GetStatisticUsecase,
    private val addLikeUsecase: AddLikeUsecase,
    private val deleteLikeUsecase: DeleteLikeUsecase,
    private val getFavoriteUsecase: GetFavoriteUsecase,
    private val addFavoriteUsecase: AddFavoriteUsecase,
    private val removeFavoriteUsecase: RemoveFavoriteUsecase,
    private val observeSocialUsecase: ObserveSocialUsecase,
    private val pronunciationService: PronunciationService,
    private val transformer: DetailTransformer,
    private val phraseDetailTransformer: PhraseDetailTransformer
) : MvvmViewModelImpl(), DetailViewModel {

    /**
     * Set by getDetail. toggleFavorite, toggleLike and getPhraseItems read it with !!, so calling
     * any of them first throws a NullPointerException.
     */
    private var topic: Topic? = null
    /**
     * Set by getPhraseItems and read by pronounce.
     */
    private var phrase: Phrase? = null

    /** Emits the topic once, then again whenever its social post changes (likes, replies); nothing for an unknown id. */
    override fun getDetail(id: Long): Flowable<DetailUiModel> =
        Maybe.fromCallable<Topic> { expressionUsecase[id] }
            .doOnSuccess { topic = it }
            .flatMapPublisher { topic ->
                observeSocialUsecase.observe(topic.socialId).startWith(0L).map { transform(topic) }
            }

    /**
     * isFavorite on the UI model picks remove or add. Single.fromCallable defers the rebuild until
     * the change completes, so the model sees the new favorite state rather than the old one.
     */
    override fun toggleFavorite(uiModel: DetailInfoUiModel): Single<DetailUiModel> =
        (if (uiModel.isFavorite) removeFavoriteUsecase.removeFavorite(uiModel.id) else addFavoriteUsecase.addFavorite(uiModel.id))
            .andThen(Single.fromCallable { transform(topic!!) })

    /**
     * The like or unlike result is discarded; map only uses its success as the trigger to rebuild
     * with fresh statistics.
     */
    override fun toggleLike(uiModel: DetailInfoUiModel): Single<DetailUiModel> =
        (if (uiModel.isLike) deleteLikeUsecase.unlike(uiModel.socialId) else addLikeUsecase.like(uiModel.socialId))
            .map { transform(topic!!) }

    /**
     * Null before getDetail has loaded a topic, in which case the activity shares nothing.
     */
    override fun getSharingUiModel(): SharingUiModel? = topic?.let(transformer::transformSharingUiModel)

    override fun getPhraseItems(uiModel: DetailPhraseUiModel): List<PhraseItemUiModel> {
        // position indexes the topic's phrase list; a position outside it throws.
        val phrase = topic!!.phrases[uiModel.position]
        this.phrase = phrase
        return phraseDetailTransformer.transform(phrase)
    }

    /** Completes when the media player has played the pronunciation, fails with its error. */
    override fun pronounce(uiModel: PronunciationUiModel): Completable = Completable.create { emitter ->
        pronunciationService.pronounce(phrase!!, uiModel.position, object : PronunciationService.ICallback {
            // Only completion and error reach the subscriber; the initialize and start events are
            // ignored.
            override fun onInitialize(phrase: Phrase, position: Int) {}
            override fun onStart(phrase: Phrase, position: Int) {}
            override fun onComplete(phrase: Phrase, position: Int) = emitter.onComplete()
            // tryOnError drops the error when the subscriber is already disposed, rather than
            // routing it to RxJavaPlugins as onError would.
            override fun onError(phrase: Phrase, position: Int, e: Throwable) { emitter.tryOnError(e) }
        })
    }

    override fun selectVoiceType(uiModel: VoiceOptionUiModel) {
        pronunciationService.voiceType = uiModel.value
    }

    /**
     * Statistics and the favorite flag are read at call time, so each emission reflects the latest
     * counts.
     */
    private fun transform(topic: Topic): DetailUiModel =
        transformer.transform(topic, getStatisticUsecase.get(topic.socialId), getFavoriteUsecase.isFavorite(topic.id))
}
