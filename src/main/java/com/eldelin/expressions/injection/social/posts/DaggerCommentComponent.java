/*
 * Wires the comment screen's SocialActivity: Builder requires an AppComponent, initialize chains
 * providers so that two parent repositories feed seven use cases, a data format service feeds a
 * comment transformer that in turn feeds a page transformer, and all of these plus an exception
 * transformer feed one view model. inject sets the view model, account service and image loader on
 * the activity. The comment transformer, page transformer and view model are each cached per
 * component, while use cases are built fresh whenever the view model is first constructed.
 */
package com.eldelin.expressions.injection.social.posts;

import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;
import com.eldelin.expressions.domain.socials.comments.DeleteCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.DeleteCommentUsecase_Factory;
import com.eldelin.expressions.domain.socials.comments.GetCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.GetCommentUsecase_Factory;
import com.eldelin.expressions.domain.socials.comments.ObserveCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.ObserveCommentUsecase_Factory;
import com.eldelin.expressions.domain.socials.comments.PostCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.PostCommentUsecase_Factory;
import com.eldelin.expressions.domain.socials.comments.PutCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.PutCommentUsecase_Factory;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase_Factory;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase_Factory;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity;
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity_MembersInjector;
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModel;
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModelImpl;
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModelImpl_Factory;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformer;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformerImpl;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformerImpl_Factory;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformer;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformerImpl;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformerImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that wires the comment screen for SocialActivity; repositories, the formatter, the
 * exception transformer, the account service and the image loader all come from the
 * AppComponent given to the builder.
 */
@SuppressWarnings("unchecked")
public final class DaggerCommentComponent implements CommentComponent {
  /**
   * Shared by the GetComment, PostComment, PutComment, DeleteComment, AddLike and DeleteLike
   * factories; each get() asks AppComponent anew rather than holding one repository.
   */
  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<GetCommentUsecase> getCommentUsecaseProvider;

  /**
   * Shared by every use case factory except GetComment; ObserveComment depends on it alone.
   */
  private Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  private Provider<PostCommentUsecase> postCommentUsecaseProvider;

  private Provider<PutCommentUsecase> putCommentUsecaseProvider;

  private Provider<DeleteCommentUsecase> deleteCommentUsecaseProvider;

  private Provider<ObserveCommentUsecase> observeCommentUsecaseProvider;

  private Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private Provider<DataFormatService> dataFormatServiceProvider;

  private Provider<SocialCommentTransformerImpl> socialCommentTransformerImplProvider;

  private Provider<SocialCommentTransformer> providesSocialCommentTransformerProvider;

  private Provider<SocialCommentPageTransformerImpl> socialCommentPageTransformerImplProvider;

  private Provider<SocialCommentPageTransformer> providesSocialCommentPageTransformerProvider;

  private Provider<ExceptionUiModelTransformer> exceptionUiModelTransformerProvider;

  private Provider<SocialViewModelImpl> socialViewModelImplProvider;

  private Provider<SocialViewModel> providesViewModelProvider;

  /**
   * Kept because injectSocialActivity reads the account service and image loader from the parent
   * directly instead of through providers.
   */
  private AppComponent appComponent;

  private DaggerCommentComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.socialRepositoryProvider = new SocialRepositoryProvider(builder.appComponent);
    this.getCommentUsecaseProvider = GetCommentUsecase_Factory.create(socialRepositoryProvider);
    this.socialMetadataRepositoryProvider =
        new SocialMetadataRepositoryProvider(builder.appComponent);
    this.postCommentUsecaseProvider =
        PostCommentUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.putCommentUsecaseProvider =
        PutCommentUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.deleteCommentUsecaseProvider =
        DeleteCommentUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.observeCommentUsecaseProvider =
        ObserveCommentUsecase_Factory.create(socialMetadataRepositoryProvider);
    this.addLikeUsecaseProvider =
        AddLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.deleteLikeUsecaseProvider =
        DeleteLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.dataFormatServiceProvider = new DataFormatServiceProvider(builder.appComponent);
    this.socialCommentTransformerImplProvider =
        SocialCommentTransformerImpl_Factory.create(dataFormatServiceProvider);
    // The same cached provider is passed both to the page transformer factory and to the view
    // model factory, so within one component both hold the same SocialCommentTransformerImpl.
    this.providesSocialCommentTransformerProvider =
        DoubleCheck.provider((Provider) socialCommentTransformerImplProvider);
    this.socialCommentPageTransformerImplProvider =
        SocialCommentPageTransformerImpl_Factory.create(providesSocialCommentTransformerProvider);
    this.providesSocialCommentPageTransformerProvider =
        DoubleCheck.provider((Provider) socialCommentPageTransformerImplProvider);
    // Not wrapped in DoubleCheck, yet it is read only while the view model is built, which the
    // cached view model provider limits to once.
    this.exceptionUiModelTransformerProvider =
        new ExceptionUiModelTransformerProvider(builder.appComponent);
    // Arguments are positional and must follow the parameter order of
    // SocialViewModelImpl_Factory.create; the seven use case providers are unscoped, so each would
    // be rebuilt on every call to this factory.
    this.socialViewModelImplProvider =
        SocialViewModelImpl_Factory.create(
            getCommentUsecaseProvider,
            postCommentUsecaseProvider,
            putCommentUsecaseProvider,
            deleteCommentUsecaseProvider,
            observeCommentUsecaseProvider,
            addLikeUsecaseProvider,
            deleteLikeUsecaseProvider,
            providesSocialCommentPageTransformerProvider,
            providesSocialCommentTransformerProvider,
            exceptionUiModelTransformerProvider);
    // Caching here means repeated inject calls on one component give every SocialActivity the same
    // SocialViewModelImpl and trigger the use case chain only once.
    this.providesViewModelProvider =
        DoubleCheck.provider((Provider) socialViewModelImplProvider);
  }

  @Override
  public void inject(SocialActivity socialActivity) {
    injectSocialActivity(socialActivity);
  }

  /**
   * The view model is set first; the account service and image loader are read from
   * AppComponent on each call, and a null from either throws NullPointerException partway, leaving
   * the activity partly injected.
   */
  private SocialActivity injectSocialActivity(SocialActivity instance) {
    // The first call to get() is what actually constructs the use cases and transformers; nothing
    // is built during initialize.
    MvvmActivity_MembersInjector.injectMViewModel(
        instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, Preconditions.checkNotNull(appComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method"));
    SocialActivity_MembersInjector.injectMImageLoader(
        instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CommentComponent build() {
      // All parent-backed providers created in initialize depend on this value, so building
      // without it fails fast with IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException; calling the setter twice keeps the last
      // value, and returning this allows chaining before build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Like the other nested providers, it forwards one AppComponent accessor on every get() without
   * caching and converts a null result into NullPointerException.
   */
  private static class ExceptionUiModelTransformerProvider
      implements Provider<ExceptionUiModelTransformer> {
    private final AppComponent appComponent;

    ExceptionUiModelTransformerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExceptionUiModelTransformer get() {
      return Preconditions.checkNotNull(appComponent.exceptionUiModelTransformer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataFormatServiceProvider implements Provider<DataFormatService> {
    private final AppComponent appComponent;

    DataFormatServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataFormatService get() {
      return Preconditions.checkNotNull(appComponent.dataFormatterService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get() re-reads socialMetadataRepository(), so use cases built at different times could
   * receive different instances if the parent returns new ones.
   */
  private static class SocialMetadataRepositoryProvider
      implements Provider<SocialMetadataRepository> {
    private final AppComponent appComponent;

    SocialMetadataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialMetadataRepository get() {
      return Preconditions.checkNotNull(appComponent.socialMetadataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocialRepositoryProvider implements Provider<SocialRepository> {
    private final AppComponent appComponent;

    SocialRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialRepository get() {
      return Preconditions.checkNotNull(appComponent.socialRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
